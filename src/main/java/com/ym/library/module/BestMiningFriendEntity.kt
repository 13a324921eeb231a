/*
 * An empty class with no properties or functions, built by its default constructor.
 */
package com.ym.library.module

class BestMiningFriendEntity
