package unnamed;

public final class SetTitleAction extends JsBridgeAction
{
    public SetTitleAction()
    {
        actionName = "setTitle";
    }

    @Override
    public void execute()
    {
    // ignored
    }
}
