package unnamed;

/**
 * 面板状态处理接口
 */

public interface PanelStateController {
    // 面板状态
    boolean isPanelShowing();

    // 激活状态
    boolean isActive();

    // 处理显示
    void forbidShow();

    // 标记自己隐藏状态
    void markHidden();
}
