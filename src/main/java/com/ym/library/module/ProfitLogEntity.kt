/*
 * Declares a member-less class whose only constructor is the implicit one.
 */
package com.ym.library.module

class ProfitLogEntity
