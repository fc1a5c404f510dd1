package com.zalledor.core;

/**
 * Callback that is called when the startup has finished.
 */
public interface OnStartupListener {

    /**
     * Provides the reason for a failed startup.
     */
    public enum FailReason {
        /**
         * Passed to onFailure as its first argument; the details string passed with it carries the
         * specific cause.
         */
        DISPATCH_FAILED,
        GCM_FAILED
    };

    /**
     * Called when the startup was successfully done.
     * @param _maBound Indicates whether the instance is bound to an existing
     * UAID and LLID, or created a new UAID and LLID.
     */
    public void onSuccess(boolean _maBound);
    
    /**
     * Called when the startup could not be executed successfully.
     * @param _reason The reason the startup failed.
     * @param _details Provides details about the reason the startup failed.
     */    
    public void onFailure(FailReason _reason, String _details);
}
