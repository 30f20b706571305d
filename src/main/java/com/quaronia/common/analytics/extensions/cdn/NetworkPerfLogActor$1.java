package com.quaronia.common.analytics.extensions.cdn;

import unnamed.ObjectFactory;

public final class NetworkPerfLogActor$1 implements ObjectFactory {

    @Override
    public Object makeObject() {
        return new NetworkPerfLogActor.LogInfo();
    }

    @Override
    public void destroyObject(Object obj) {
    }

    /**
     * Resets a reused entry before it is handed out. Unlike a freshly made entry, requestType
     * becomes "" rather than null, so it is emitted when serialized.
     */
    @Override
    public Object activateObject(Object obj) {
        NetworkPerfLogActor.LogInfo logInfo = (NetworkPerfLogActor.LogInfo) obj;
        logInfo.finished = false;
        logInfo.url = "";
        logInfo.domain = "";
        logInfo.key = null;
        logInfo.tag = null;
        logInfo.enabled = true;
        logInfo.finished = false;
        logInfo.responseSize = 0L;
        logInfo.status = 0;
        logInfo.beginTime = 0L;
        logInfo.connectTime = 0L;
        logInfo.endTime = 0L;
        logInfo.ip = null;
        logInfo.error = "";
        logInfo.act = "";
        logInfo.uid = 0L;
        logInfo.requestType = "";
        return logInfo;
    }

    /**
     * Nothing is cleared on return; stale values remain until the next activation.
     */
    @Override
    public Object passivateObject(Object obj) {
        return (NetworkPerfLogActor.LogInfo) obj;
    }


}
