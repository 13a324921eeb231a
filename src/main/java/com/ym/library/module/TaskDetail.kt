/*
 * An empty class: no state, no behaviour, just the default constructor.
 */
package com.ym.library.module

class TaskDetail
