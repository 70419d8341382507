package unnamed;

public class SetTitleCommand extends BaseTask {

    public SetTitleCommand() {
        // This name is the key this task is known by.
        name = "setTitle";
    }

    @Override
    public void execute() {
    }
}
