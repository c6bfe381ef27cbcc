package com.valdazo.longhuangf.form.bean;

/**
 * isGone marks an option hidden without removing it from the list.
 * <p>
 * Kept in Java: its callers read key, value and isGone as properties, call setGone, and the entities
 * override getKey/getValue with nullable results.
 */
public abstract class BaseSelectItem {

    private boolean isGone;

    /**
     * Options start visible.
     */
    public BaseSelectItem() {
        this(false);
    }

    public BaseSelectItem(boolean isGone) {
        this.isGone = isGone;
    }

    /**
     * The label shown for the option.
     */
    public abstract String getValue();

    /**
     * The key sent with the form.
     */
    public abstract String getKey();

    public boolean isGone() {
        return isGone;
    }

    public void setGone(boolean gone) {
        isGone = gone;
    }

    /**
     * visible and gone return this so calls can be chained while options are built.
     */
    public BaseSelectItem visible() {
        isGone = false;
        return this;
    }

    /**
     * Hides the option and returns it, for chaining.
     */
    public BaseSelectItem gone() {
        isGone = true;
        return this;
    }
}
