/* Stand-in for the meetings SDK's EventAction: work that a screen's event task manager runs on it. */
package us.zoom.androidlib.util;

public abstract class EventAction {
    public EventAction(String name) {
    }

    public abstract void run(IUIElement element);
}
