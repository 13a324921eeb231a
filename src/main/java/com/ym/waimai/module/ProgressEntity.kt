/*
 * Declares an empty class with no properties, constructor parameters or methods.
 */
package com.ym.waimai.module

class ProgressEntity
