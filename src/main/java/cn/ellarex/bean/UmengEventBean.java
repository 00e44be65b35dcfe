package cn.ellarex.bean;

/**
 * A tracked event: its id, its readable name and its type (TrackHelper.EVENT_TYPE_*).
 */
public class UmengEventBean {

    private String eventId;
    private String eventName;
    private String eventType;

    public UmengEventBean(String eventId, String eventName, String eventType) {
        this.eventId = eventId;
        this.eventName = eventName;
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }
}
