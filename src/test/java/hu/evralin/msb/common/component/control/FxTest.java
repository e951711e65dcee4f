/*
 * Boots JavaFX and the program once for each test class, then lets tests drive it from the test
 * thread as a user would. Every touch of a node or window goes through fx, which runs a call on
 * the FX thread, blocks until it ends and rethrows what it threw. startProgram sets the shared
 * static app before any test runs. nodes walks the scene graph, and labeled matches controls by
 * the bundle text the user reads. settle, sleep and waitFor let queued FX work run before a test
 * reads state, and chooseFile drives a native file chooser with xdotool and xclip.
 */
package hu.evralin.msb.common.component.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import hu.evralin.msb.MainApp;
import hu.evralin.msb.common.model.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.event.Event;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Labeled;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.Window;

import javax.sound.sampled.Clip;

import org.junit.jupiter.api.BeforeAll;

/**
 * Starts the program as its users do (each test class runs in a JVM of its own) and gives the
 * tests a user's reach: windows, nodes by text, clicks and keys, all on the FX thread.
 */
public abstract class FxTest {

	/**
	 * Set on the FX thread by startProgram; all tests of one class share this single instance.
	 */
	protected static MainApp app;

	/**
	 * Runs once for each test class; Platform.startup throws if the toolkit is already up, so a
	 * second start in the same JVM would fail here.
	 */
	@BeforeAll
	static void startProgram(org.junit.jupiter.api.TestInfo test) throws Exception {
		// the test class's static set-up, such as a service the program asks, runs before the start
		Class.forName(test.getTestClass().get().getName(), true, FxTest.class.getClassLoader());
		// Platform.startup can return before its runnable runs, so the wait makes sure the toolkit
		// is up before MainApp is built; after 10 s it ends in a TimeoutException.
		CompletableFuture<Void> started = new CompletableFuture<>();
		Platform.startup(() -> started.complete(null));
		started.get(10, TimeUnit.SECONDS);
		// MainApp and its Stage are created on the FX thread, which JavaFX requires for stages.
		fx(() -> {
			app = new MainApp();
			app.start(new Stage());
		});
	}

	/**
	 * Lets fx take calls that return a value; a lambda that yields a value picks this overload
	 * over FxRun.
	 */
	public interface FxCall<T> extends Callable<T> {}

	/**
	 * Unlike Runnable, it may throw checked exceptions, so test lambdas need no try blocks.
	 */
	public interface FxRun {
		void run() throws Exception;
	}

	/** Runs the call on the FX thread and waits for it; what it throws is thrown here. */
	public static <T> T fx(FxCall<T> call) throws Exception {
		// On the FX thread the call must run at once: queuing it with runLater and then waiting
		// would block the very thread that has to run it until the 20 s timeout.
		if (Platform.isFxApplicationThread())
			return call.call();
		CompletableFuture<T> result = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				result.complete(call.call());
			} catch (Throwable ex) {
				// Throwable is caught so that assertion errors too reach the waiting test thread
				// instead of being lost on the FX thread.
				result.completeExceptionally(ex);
			}
		});
		try {
			// After 20 s a TimeoutException ends the wait, though the call may still run later on
			// the FX thread.
			return result.get(20, TimeUnit.SECONDS);
		} catch (java.util.concurrent.ExecutionException ex) {
			// An Exception from the call is thrown unwrapped; an Error such as AssertionError
			// cannot be thrown as Exception, so it stays wrapped in the ExecutionException.
			throw ex.getCause() instanceof Exception ? (Exception) ex.getCause() : ex;
		}
	}

	/**
	 * Adapts a statement to the value form by returning null.
	 */
	public static void fx(FxRun run) throws Exception {
		fx(() -> {
			run.run();
			return null;
		});
	}

	/** Lets the FX thread finish what is queued now, such as Platform.runLater calls. */
	public static void settle() throws Exception {
		// runLater keeps order, so the first empty call returns only after everything queued
		// before it; the second also covers runLater calls that this work queued in turn.
		fx(() -> {});
		fx(() -> {});
	}

	/**
	 * The FX thread stays free to run animations and timers while the test thread sleeps.
	 */
	public static void sleep(long millis) throws Exception {
		Thread.sleep(millis);
		settle();
	}

	/** Waits up to timeoutMillis for a condition read on the FX thread, as a clock's tick can come late. */
	public static void waitFor(FxCall<Boolean> condition, long timeoutMillis) throws Exception {
		// Never fails on its own: at the timeout it just returns, and the caller's next assertion
		// shows the outcome. The condition is read about every 50 ms, so a 1000 ms timeout gives
		// some 20 reads.
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!fx(condition) && System.currentTimeMillis() < end)
			Thread.sleep(50);
	}

	public static List<Window> windows() throws Exception {
		// Copied on the FX thread, because the window list changes as windows open and close.
		return fx(() -> new ArrayList<>(Window.getWindows()));
	}

	/** The showing window whose scene root is of the given type, or null. */
	public static Stage stageOf(Class<?> rootType) throws Exception {
		for (Window window : windows()) {
			// Only showing windows count, so a closed window is not found even while its object
			// lives on.
			if (window.isShowing() && rootType.isInstance(window.getScene().getRoot()))
				return (Stage) window;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public static <T> T root(Class<T> rootType) throws Exception {
		Stage stage = stageOf(rootType);
		// Fails with the type's name instead of returning null, so callers may use the root at
		// once.
		assertNotNull(stage, "no window of " + rootType.getSimpleName());
		return (T) stage.getScene().getRoot();
	}

	/** The showing window with the given title, or null. */
	public static Stage stageTitled(String title) throws Exception {
		for (Window window : windows()) {
			// The title must match exactly, including case.
			if (window.isShowing() && window instanceof Stage && title.equals(((Stage) window).getTitle()))
				return (Stage) window;
		}
		return null;
	}

	/** Texts of the showing alerts, header and content, closing them. */
	public static List<String> takeAlerts() throws Exception {
		return fx(() -> {
			List<String> texts = new ArrayList<>();
			// Loops over a copy because closing a window removes it from Window.getWindows during
			// the loop.
			for (Window window : new ArrayList<>(Window.getWindows())) {
				if (window.isShowing() && window.getScene().getRoot() instanceof DialogPane pane) {
					// A missing header or content shows as the word null, e.g. "null|Saved" for an
					// alert without a header.
					texts.add(pane.getHeaderText() + "|" + pane.getContentText());
					((Stage) window).close();
				}
			}
			return texts;
		});
	}

	/**
	 * Depth-first and pre-order: the root first, then each child's subtree in turn, so get(0) is
	 * the topmost match. It does not switch threads, so callers read live nodes on the FX thread.
	 */
	public static <T extends Node> List<T> nodes(Node root, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(root))
			found.add(type.cast(root));
		if (root instanceof Parent parent)
			for (Node child : parent.getChildrenUnmodifiable())
				found.addAll(nodes(child, type));
		return found;
	}

	/** The first button, label or radio whose text is the bundle's text for the key. */
	public static <T extends Labeled> T labeled(Node root, Class<T> type, String key) {
		// The text comes from the current language's bundle, so the same key still finds the
		// control after a language switch; when two nodes share the text, the one met first in the
		// walk wins.
		String text = Config.getResourceString(key);
		for (T node : nodes(root, type))
			if (text.equals(node.getText()))
				return node;
		throw new AssertionError("no " + type.getSimpleName() + " with the text of " + key);
	}

	public static void press(Scene scene, KeyCode code) throws Exception {
		// The event is fired at the scene, not at a focused node. Its character and text are
		// empty, so only the key code carries meaning.
		fx(() -> Event.fireEvent(scene, new KeyEvent(scene, scene, KeyEvent.KEY_PRESSED, "", "", code, false, false,
				false, false)));
	}

	/** Types the team names into the setup window, as a user does before Start. */
	public static void typeNames(String team1, String team2) throws Exception {
		takeAlerts();
		Parent setup = root(hu.evralin.msb.view.SetupPanel.class);
		// Fields get the names in scene-graph order: team1 goes to the first TextField the walk
		// finds, team2 to the second.
		type(nodes(setup, javafx.scene.control.TextField.class).toArray(new javafx.scene.control.TextField[0]), team1, team2);
	}

	/**
	 * Asserts that every part of the board in the window lies inside it, that every text on it shows
	 * whole and that the board fills the window.
	 */
	public static void assertFitsItsWindow(Window window) throws Exception {
		// The pause lets layout and resizing finish before bounds are read.
		sleep(300);
		fx(() -> {
			Scene scene = window.getScene();
			for (Node part : nodes(scene.getRoot(), Node.class)) {
				Bounds bounds = part.localToScene(part.getBoundsInLocal());
				// One pixel of slack on each side allows for fractional bounds: in an 800-wide
				// scene a part ending at 800.4 passes, one ending at 801 does not.
				assertTrue(bounds.getMinX() > -1 && bounds.getMinY() > -1 && bounds.getMaxX() < scene.getWidth() + 1
						&& bounds.getMaxY() < scene.getHeight() + 1, part + " lies outside its window: " + bounds);
			}
			for (Labeled label : nodes(scene.getRoot(), Labeled.class))
				assertEquals(label.getText(), nodes(label, Text.class).get(0).getText(), "shown whole");
			// The board is taken to be the root's first child. Its rounded bounds must be exactly
			// 0, 0, scene width, scene height.
			Bounds board = scene.getRoot().getChildrenUnmodifiable().get(0).getBoundsInParent();
			assertEquals(List.of(0L, 0L, Math.round(scene.getWidth()), Math.round(scene.getHeight())), List.of(Math.round(board.getMinX()),
					Math.round(board.getMinY()), Math.round(board.getMaxX()), Math.round(board.getMaxY())), "the board fills its window");
		});
	}

	/** Chooses the board type in the setup window and starts it; returns its control panel. */
	public static ControlPanel startBoard(String boardTypeKey) throws Exception {
		takeAlerts();
		Parent setup = root(hu.evralin.msb.view.SetupPanel.class);
		// The radio is fired before Start so that Start reads the chosen type.
		fx(() -> labeled(setup, javafx.scene.control.RadioButton.class, boardTypeKey).fire());
		fx(() -> labeled(setup, javafx.scene.control.Button.class, "Setup.Start").fire());
		// Lets the switch from the setup window to the control panel finish before the panel is
		// looked up.
		settle();
		return root(ControlPanel.class);
	}

	/** Clicks the base control (full screen, monitor, second board, ...) with the key's text. */
	public static void baseControl(ControlPanel controlPanel, String key) throws Exception {
		// ButtonBase matches plain buttons as well as toggle buttons such as full screen.
		fx(() -> labeled(controlPanel.baseControls, javafx.scene.control.ButtonBase.class, key).fire());
		settle();
	}

	/** Types the numbers into the fields, in order. */
	public static void type(javafx.scene.control.TextField[] fields, String... numbers) throws Exception {
		fx(() -> {
			// numbers needs at least as many entries as there are fields; extra entries are
			// ignored.
			for (int i = 0; i < fields.length; i++)
				fields[i].setText(numbers[i]);
		});
	}

	/** Clicks the button with the key's text beside the given node. */
	public static void click(Node beside, String key) throws Exception {
		// Searches the subtree of beside's parent, so the button must share that parent with the
		// given node.
		fx(() -> labeled(beside.getParent(), javafx.scene.control.Button.class, key).fire());
	}

	public static void pressAll(Scene scene, String keys) throws Exception {
		// Each character is looked up by key name: 'A' gives KeyCode.A and '1' gives DIGIT1, while
		// a lower-case letter has no such name.
		for (char key : keys.toCharArray())
			press(scene, KeyCode.getKeyCode(String.valueOf(key)));
	}

	public static void toggleAll(javafx.scene.control.ToggleButton... buttons) throws Exception {
		fx(() -> {
			// All buttons fire in the given order within one FX turn.
			for (javafx.scene.control.ToggleButton button : buttons)
				button.fire();
		});
	}

	public static List<Boolean> visible(Node... nodes) {
		List<Boolean> visible = new ArrayList<>();
		for (Node node : nodes)
			visible.add(node.isVisible());
		return visible;
	}

	/**
	 * Starts what opens a file chooser, then types the file's path into the chooser and presses
	 * Enter, as a user would (xdotool).
	 */
	public static void chooseFile(Runnable opener, java.io.File file) throws Exception {
		// The opener is queued, not waited for, because a file chooser blocks the call that shows
		// it until it closes; fx would hang here.
		Platform.runLater(opener);
		Thread.sleep(2500);
		// the chooser is the visible window with no title that is neither the screen nor a 1x1 helper
		new ProcessBuilder("sh", "-c", "printf %s '" + file.getAbsolutePath() + "' | xclip -loops 1 -selection clipboard;"
				+ " for w in $(xdotool search --onlyvisible --name '^$'); do eval $(xdotool getwindowgeometry --shell $w);"
				+ " [ $WIDTH -gt 100 ] && [ $WIDTH -lt 1600 ] && xdotool windowfocus $w; done; sleep 0.3;"
				+ " xdotool key ctrl+l; sleep 0.5; xdotool key ctrl+a ctrl+v; sleep 1; xdotool key Return").inheritIO().start().waitFor();
		// The wait and settle let the chooser close and the opener act on the chosen file.
		sleep(1000);
	}

	/**
	 * These accessors give tests in other packages the fields of ControlPanel and Monitor read
	 * from this package.
	 */
	public static Monitor monitor(ControlPanel controlPanel) {
		return controlPanel.monitor;
	}

	public static Monitor secBoard(ControlPanel controlPanel) {
		return controlPanel.secBoard;
	}

	public static String leftName(ControlPanel board) {
		return board.leftNameLabel.getText();
	}

	public static String leftName(Monitor board) {
		return board.leftNameLabel.getText();
	}

	public static String title(Monitor board) {
		return board.titleLbl.getText();
	}

	public static Clip hornClip(ControlPanel controlPanel) {
		return controlPanel.hornClip;
	}

	public static Clip buzzerClip(ControlPanel controlPanel) {
		return controlPanel.buzzerClip;
	}
}
