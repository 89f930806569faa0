/*
 * Decides whether to draw in software: HARDWARE never does, SOFTWARE always does, and AUTOMATIC
 * decides by rule.
 */
package unnamed;

public enum RenderMode {
    AUTOMATIC,
    HARDWARE,
    SOFTWARE;

    public boolean useSoftwareRendering(int apiLevel, boolean flag, int count) {
        switch (this) {
            case HARDWARE:
                return false;
            case SOFTWARE:
                return true;
            default:
                // AUTOMATIC uses software when flag is set below API 28, when count is above four,
                // or at API 25 and lower. API 30 with flag true and count 2 gives false.
                if (flag && apiLevel < 28) {
                    return true;
                }
                if (count > 4) {
                    return true;
                }
                return apiLevel <= 25;
        }
    }
}
