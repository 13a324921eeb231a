/*
 * Only an empty class declaration, with no members beyond the default constructor.
 */
package com.ym.library.module

class MyMiningTeamEntity
