/*
 * Holds optional custom tab colours as boxed Integers, so null means unset; only the toolbar
 * colour has a chained setter.
 */
package app.util;

/** Custom tab colours: toolbar, secondary toolbar and navigation bar. */
public class CustomTabColorBuilder {
    public Integer toolbarColor;
    public Integer secondaryToolbarColor;
    public Integer navigationBarColor;

    public CustomTabColorBuilder setToolbarColor(int toolbarColor) {
        this.toolbarColor = toolbarColor;
        return this;
    }
}
