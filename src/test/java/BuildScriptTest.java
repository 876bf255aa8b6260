/*
 * Checks each closure against in-memory projects from ProjectBuilder. Helpers turn a project into
 * comparable values: sorted "configuration group:name" lines, repository names, and whether the
 * test task has JUnit Platform options. Together the tests cover dependencies (with and without
 * instrumentation), repositories, the test task reached through Groovy dispatch, distinct origins,
 * and run touching only subprojects.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import groovy.lang.Closure;
import org.codehaus.groovy.runtime.InvokerHelper;
import org.gradle.api.Project;
import org.gradle.api.artifacts.Configuration;
import org.gradle.api.artifacts.Dependency;
import org.gradle.api.artifacts.repositories.ArtifactRepository;
import org.gradle.api.tasks.testing.Test;
import org.gradle.api.tasks.testing.junitplatform.JUnitPlatformOptions;
import org.gradle.internal.scripts.ScriptOriginUtil;
import org.gradle.testfixtures.ProjectBuilder;

class BuildScriptTest {
    /**
     * declared() sorts its lines, so this list must stay in natural String order. For example,
     * "annotationProcessor ..." precedes "compileOnly ...". A new entry placed out of order makes
     * the equality checks fail.
     */
    private static final List<String> DECLARED = List.of(
            "annotationProcessor org.projectlombok:lombok",
            "compileOnly org.projectlombok:lombok",
            "implementation org.springframework.boot:spring-boot-starter",
            "implementation org.springframework.boot:spring-boot-starter-data-jpa",
            "implementation org.springframework.boot:spring-boot-starter-web",
            "testImplementation org.springframework.boot:spring-boot-starter-test");

    private static Project javaProject() {
        Project project = ProjectBuilder.builder().build();
        // The java plugin creates the implementation, compileOnly, annotationProcessor and
        // testImplementation configurations, plus the test task, that the closures refer to.
        project.getPluginManager().apply("java");
        return project;
    }

    private static List<String> declared(Project project) {
        List<String> lines = new ArrayList<>();
        for (Configuration configuration : project.getConfigurations()) {
            for (Dependency dependency : configuration.getDependencies()) {
                lines.add(configuration.getName() + " " + dependency.getGroup() + ":" + dependency.getName());
            }
        }
        // A null comparator means natural ordering, so the result does not depend on configuration
        // iteration order. Duplicate lines are kept.
        lines.sort(null);
        return lines;
    }

    private static List<String> repositories(Project project) {
        List<String> names = new ArrayList<>();
        for (ArtifactRepository repository : project.getRepositories()) {
            // Names come back in registration order. A repository added with mavenCentral() is
            // named "MavenRepo" by default.
            names.add(repository.getName());
        }
        return names;
    }

    private static boolean usesJUnitPlatform(Project project) {
        // The options are JUnitPlatformOptions only after useJUnitPlatform has been applied to the
        // task. withType narrows the lookup to Test, and getByName throws if the task is missing.
        return project.getTasks().withType(Test.class).getByName("test").getOptions() instanceof JUnitPlatformOptions;
    }

    @org.junit.jupiter.api.Test
    void dependenciesClosureDeclaresTheModulesDependenciesAlsoWhenEffectivelyInstrumented() {
        Project plain = javaProject();
        plain.dependencies(new DependenciesClosure(plain, plain));
        assertEquals(DECLARED, declared(plain));

        Project instrumented = javaProject();
        DependenciesClosure closure = new DependenciesClosure(instrumented, instrumented);
        // The closure is marked before Gradle receives it, so its delegate is assigned while the
        // flag is already set. The expected declarations are the same as in the plain case.
        closure.makeEffectivelyInstrumented();
        instrumented.dependencies(closure);
        assertEquals(DECLARED, declared(instrumented));
    }

    @org.junit.jupiter.api.Test
    void repositoriesClosureDeclaresOnlyMavenCentral() {
        Project project = ProjectBuilder.builder().build();
        project.repositories(new RepositoriesClosure(project, project));
        assertEquals(List.of("MavenRepo"), repositories(project));
    }

    @org.junit.jupiter.api.Test
    void testTaskClosureMakesTheTestTaskUseTheJUnitPlatform() {
        Project project = javaProject();
        // handed over as the script hands it, through Groovy's dispatch
        InvokerHelper.invokeMethod(project.getTasks(), "named", new Object[]{"test", new TestTaskClosure(project, project)});
        assertTrue(usesJUnitPlatform(project));
    }

    @org.junit.jupiter.api.Test
    void eachClosureReportsItsOwnOriginInTheBuildScript() {
        Project project = ProjectBuilder.builder().build();
        List<Closure<?>> closures = List.of(new ProjectConfigClosure(project, project),
                new RepositoriesClosure(project, project), new DependenciesClosure(project, project),
                new TestTaskClosure(project, project));
        List<String> origins = new ArrayList<>();
        for (Closure<?> closure : closures) {
            origins.add(ScriptOriginUtil.getOriginClassIdentifier(closure));
        }
        // Four distinct identifiers for four closures means no two of them report the same origin.
        assertEquals(4, origins.stream().distinct().count());
        // The origins list is passed as the failure message so that every identifier is visible
        // when the prefix check fails.
        assertTrue(origins.stream().allMatch(origin -> origin.startsWith("_BuildScript_$_run_closure3")), origins.toString());
    }

    @org.junit.jupiter.api.Test
    void runConfiguresEachModuleButNotTheRootProject() {
        Project root = ProjectBuilder.builder().build();
        ProjectBuilder.builder().withName("api").withParent(root).build();
        ProjectBuilder.builder().withName("web").withParent(root).build();
        // Both children are built before run, so both receive the configuration.
        BuildScript.run(root);

        assertEquals(2, root.getSubprojects().size());
        for (Project module : root.getSubprojects()) {
            assertTrue(module.getPlugins().hasPlugin("java"));
            assertTrue(module.getPlugins().hasPlugin("org.springframework.boot"));
            assertTrue(module.getPlugins().hasPlugin("io.spring.dependency-management"));
            assertEquals(List.of("MavenRepo"), repositories(module));
            assertEquals(DECLARED, declared(module));
            assertTrue(usesJUnitPlatform(module));
        }
        // The root keeps none of these plugins, which shows that run reaches subprojects only.
        assertFalse(root.getPlugins().hasPlugin("java"));
        assertFalse(root.getPlugins().hasPlugin("org.springframework.boot"));
        assertFalse(root.getPlugins().hasPlugin("io.spring.dependency-management"));
    }
}
