package ru.velrovio.sdk;

/** Stand-in for the VelroVio tips SDK's start configuration: whom the tip is for, and the test-mode flag. */
public final class TipsConfiguration {
    private final TipsData tipsData;
    private final boolean testMode;

    public TipsConfiguration(TipsData tipsData, boolean testMode) {
        this.tipsData = tipsData;
        this.testMode = testMode;
    }

    public TipsData getTipsData() {
        return tipsData;
    }

    public boolean isTestMode() {
        return testMode;
    }
}
