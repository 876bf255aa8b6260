/*
 * Applies one shared set of configuration to every subproject of a Gradle project through
 * ProjectConfigClosure. The command-line entry builds an in-memory root with one child per
 * argument and then runs that configuration. It prints, for each module, its plugins,
 * repositories, declared dependencies and test framework. The children must exist before run is
 * called, because subprojects configures only the subprojects present at that moment.
 */
import org.gradle.api.Project;
import org.gradle.api.artifacts.Configuration;
import org.gradle.api.artifacts.Dependency;
import org.gradle.api.artifacts.repositories.ArtifactRepository;
import org.gradle.api.tasks.testing.Test;
import org.gradle.testfixtures.ProjectBuilder;

public final class BuildScript {
    static void run(Project project) {
        // The same project is passed as both the closure's owner and its this-object. The closure
        // runs once per child and never on the root itself.
        project.subprojects(new ProjectConfigClosure(project, project));
    }

    public static void main(String[] args) {
        Project root = ProjectBuilder.builder().build();
        for (String name : args) {
            ProjectBuilder.builder().withName(name).withParent(root).build();
        }
        run(root);
        for (Project module : root.getSubprojects()) {
            for (Object plugin : module.getPlugins()) {
                System.out.println(module.getName() + " plugin " + plugin.getClass().getName());
            }
            for (ArtifactRepository repository : module.getRepositories()) {
                System.out.println(module.getName() + " repository " + repository.getName());
            }
            for (Configuration configuration : module.getConfigurations()) {
                for (Dependency dependency : configuration.getDependencies()) {
                    System.out.println(module.getName() + " " + configuration.getName() + " " + dependency.getGroup() + ":" + dependency.getName());
                }
            }
            // getByName throws if the module has no task called "test". That task exists only
            // because the configuration applies the java plugin.
            Test test = (Test) module.getTasks().getByName("test");
            System.out.println(module.getName() + " test framework " + test.getTestFramework().getClass().getName());
        }
        System.exit(0);
    }
}
