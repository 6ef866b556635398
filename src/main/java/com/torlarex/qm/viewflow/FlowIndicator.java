package com.torlarex.qm.viewflow;

/**
 * Implementers also receive view switch events, being a ViewSwitchListener.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener {

    /**
     * Set the current ViewFlow.
     */
    public void setViewFlow(ViewFlow view);


    /**
     * On ViewFlow scrolling
     */
    public void onScrolled(int h, int v, int oldh, int oldv);

}
