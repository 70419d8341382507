package unnamed;

public class SetTitleCommand extends BaseTask {

    public SetTitleCommand() {
        // This action is the key this task is known by.
        action = "setTitle";
    }

    @Override
    public void handle() {
    }
}
