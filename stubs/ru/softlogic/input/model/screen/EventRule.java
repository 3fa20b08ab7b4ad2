/* Stand-in for the outside input model library (ru.softlogic.input.model), which no registry serves. */
package ru.softlogic.input.model.screen;

/** Maps an event to the action a screen performs on it. */
public class EventRule {
    private final Event event;
    private final String actionId;

    public EventRule(Event event, String actionId) {
        this.event = event;
        this.actionId = actionId;
    }

    public Event getEvent() {
        return event;
    }

    public String getActionId() {
        return actionId;
    }
}
