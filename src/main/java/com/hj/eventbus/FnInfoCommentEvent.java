/*
 * Immutable event carrying a comment's resource type, resource id, parent id, JSON payload and a
 * reply flag.
 */
package com.hj.eventbus;

public class FnInfoCommentEvent extends BaseEvent {
    private String resourceUuid;
    private String parentId;
    private String json;
    private boolean isReply;
    /**
     * The default 1 is always replaced, since the only constructor assigns this field.
     */
    private int resourceTypeId = 1;

    public FnInfoCommentEvent(int resourceTypeId, String resourceUuid, String parentId, String json, boolean isReply) {
        this.resourceTypeId = resourceTypeId;
        this.resourceUuid = resourceUuid;
        this.parentId = parentId;
        this.json = json;
        this.isReply = isReply;
    }

    /**
     * Getter names differ from the fields: getDataType returns resourceTypeId and getId returns
     * resourceUuid.
     */
    public int getDataType() {
        return resourceTypeId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getId() {
        return resourceUuid;
    }

    public String getJson() {
        return json;
    }

    public boolean isReply() {
        return isReply;
    }
}
