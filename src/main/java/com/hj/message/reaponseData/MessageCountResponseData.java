/*
 * Carries per-category message counts for system, examine, subscribe, comment, service and ticket
 * messages as plain int fields, each with its own getter and setter, and derives an overall total
 * on request.
 */
package com.hj.message.reaponseData;

import java.io.Serializable;

public class MessageCountResponseData implements Serializable {

    /**
     * sysTotal : 0  系统
     * examineTotal : 0 审核
     * subscribeTotal : 0  订阅
     * commentTotal : 0 评论
     * serviceTotal : 0 服务
     * ticketTotal : 3  卡券
     */
    private int sysTotal;
    private int examineTotal;
    private int subscribeTotal;
    private int commentTotal;
    private int serviceTotal;
    private int ticketTotal;
    private int messasgeTotal;

    public int getSysTotal() {
        return sysTotal;
    }

    public void setSysTotal(int sysTotal) {
        this.sysTotal = sysTotal;
    }

    public int getExamineTotal() {
        return examineTotal;
    }

    public void setExamineTotal(int examineTotal) {
        this.examineTotal = examineTotal;
    }

    public int getSubscribeTotal() {
        return subscribeTotal;
    }

    public void setSubscribeTotal(int subscribeTotal) {
        this.subscribeTotal = subscribeTotal;
    }

    public int getCommentTotal() {
        return commentTotal;
    }

    public void setCommentTotal(int commentTotal) {
        this.commentTotal = commentTotal;
    }

    public int getServiceTotal() {
        return serviceTotal;
    }

    public void setServiceTotal(int serviceTotal) {
        this.serviceTotal = serviceTotal;
    }

    public int getTicketTotal() {
        return ticketTotal;
    }

    public void setTicketTotal(int ticketTotal) {
        this.ticketTotal = ticketTotal;
    }

    /**
     * Recomputes the total on every call and stores it in the field, summing five counts but not
     * examineTotal. For example, sys 1, subscribe 2, comment 0, service 0 and ticket 3 give 6,
     * whatever examineTotal holds. The field stays 0 until the first call, and since it has no
     * setter, any value it held is replaced here.
     */
    public int getMessasgeTotal() {
        messasgeTotal = sysTotal + subscribeTotal + commentTotal + serviceTotal + ticketTotal;
        return messasgeTotal;
    }
}
