// Stand-in for AutoSize (me.jessyan.autosize), not served here: the sub-units it can adapt.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE, PT, IN, MM
}
