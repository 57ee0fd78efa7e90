package unnamed;

/** Describes a task of the designer: its name and the help topic that explains it. */
public class TaskDescriptors {
	private final String name;
	private final String helpTopic;

	private TaskDescriptors(String name, String helpTopic) {
		this.name = name;
		this.helpTopic = helpTopic;
	}

	public static TaskDescriptors pureJava() {
		return new TaskDescriptors("Pure Java", "platforms.pureJava");
	}

	public static TaskDescriptors rules() {
		return new TaskDescriptors("Rules", "project.rules");
	}

	public String getName() {
		return name;
	}

	public String getHelpTopic() {
		return helpTopic;
	}
}
