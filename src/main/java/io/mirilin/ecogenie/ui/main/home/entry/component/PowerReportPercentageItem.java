package io.mirilin.ecogenie.ui.main.home.entry.component;

/**
 * One row of a power report: a title and subtitle, its main value and share of the total, and a
 * second value that only some devices show.
 */
public class PowerReportPercentageItem {
    private String title = "";
    private String subtitle = "";
    private double primaryValue;
    private double secondaryValue;
    private boolean showSecondary;
    private int percentage;

    public void setTitle(String title) { this.title = title; }
    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }
    public double getPrimaryValue() { return primaryValue; }
    public void setPrimaryValue(double primaryValue) { this.primaryValue = primaryValue; }
    public void setSecondaryValue(double secondaryValue) { this.secondaryValue = secondaryValue; }
    public void setShowSecondary(boolean showSecondary) { this.showSecondary = showSecondary; }
    /** Share of the report's total, in whole percent. */
    public int getPercentage() { return percentage; }
    public void setPercentage(int percentage) { this.percentage = percentage; }
}
