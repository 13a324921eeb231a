// Stand-in for AutoSize (me.jessyan.autosize), not served here: the units it adapts.
package me.jessyan.autosize.unit;

/**
 * Only stores the flags; unlike AutoSize, nothing here adapts units.
 */
public class UnitsManager {
    private boolean supportDP = true;
    private boolean supportSP = true;
    private Subunits supportSubunits = Subunits.NONE;

    public UnitsManager setSupportDP(boolean supportDP) {
        this.supportDP = supportDP;
        return this;
    }

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        return this;
    }

    public UnitsManager setSupportSubunits(Subunits supportSubunits) {
        this.supportSubunits = supportSubunits;
        return this;
    }
}
