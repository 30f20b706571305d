/*
 * Public record of one tracked event: its name, string parameters, page name and page id, a
 * validity flag and a version.
 */
package unnamed;

import java.util.Map;

public final class LogEntry {
    public boolean valid;//是否有效

    public int version = 1; //版本号
    public String pageName; //页面名称
    public String pageId; //页面Id
    public String eventName; //事件名称
    public Map<String, String> params; //参数

    /**
     * The only constructor; it always replaces the field default version of 1 with the given
     * argument.
     */
    public LogEntry(String eventName, Map<String, String> params,String pageName,String pageId,boolean valid, int version) {
        this.version = version;
        this.pageName = pageName;
        this.pageId = pageId;
        this.eventName = eventName;
        this.params = params;
        this.valid = valid;
    }
}
