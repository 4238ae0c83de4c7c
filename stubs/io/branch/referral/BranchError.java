package io.branch.referral;

/**
 * Stand-in for the Branch SDK's error (io.branch.referral.BranchError): a message only. The
 * stand-in Branch makes and reads links on the device, so it reports none at present.
 */
public class BranchError {
    private final String message;

    public BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
