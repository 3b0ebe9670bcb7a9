/* Stand-in for the meetings SDK's IUIElement: a screen that an EventAction runs on. */
package us.zoom.androidlib.util;

public interface IUIElement {
}
