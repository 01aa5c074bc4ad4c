/*
 * Response holder that carries a list of broadcast room models in the field lists, read and
 * written through a plain getter and setter.
 */
package com.hj.fnuser.responseData;

import com.hj.fnuser.model.AdviserBroadcastRoomModel;

import java.util.List;

public class AdviserBroadcastListResponse {
    private List<AdviserBroadcastRoomModel> lists;

    public List<AdviserBroadcastRoomModel> getLists() {
        return lists;
    }

    public void setLists(List<AdviserBroadcastRoomModel> lists) {
        this.lists = lists;
    }
}
