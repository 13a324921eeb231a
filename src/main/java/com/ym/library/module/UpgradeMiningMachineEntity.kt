/*
 * Declares an empty class with nothing but Kotlin's implicit constructor.
 */
package com.ym.library.module

class UpgradeMiningMachineEntity
