/*
 * Drives the trivia setup screen and the trivia screen under Robolectric. The play helper sets
 * both pickers, clicks play and takes the intent that generation started, which one test checks
 * for count, time and question format. The quiz test builds TriviaActivity straight from a
 * hand-made question list. It then steps through answers, the Next dialog, the skip menu, timeouts
 * and recreation until the score page.
 */
package com.lorrorix.englishidioms.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Switch;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class TriviaTest {

	static String title(GenerateTestActivity setUp) {
		return Screens.text(setUp.findViewById(R.id.container), android.R.id.text1);
	}

	/** Plays with the picker indexes given and returns the trivia intent that generation started. */
	static Intent play(GenerateTestActivity setUp, int questions, int time) throws InterruptedException {
		((NumberPicker) setUp.findViewById(R.id.questionPicker)).setValue(questions);
		((NumberPicker) setUp.findViewById(R.id.timePicker)).setValue(time);
		setUp.findViewById(R.id.play).performClick();
		// peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
		// take it on the next line.
		Screens.waitFor(() -> shadowOf(setUp).peekNextStartedActivity() != null);
		return shadowOf(setUp).getNextStartedActivity();
	}

	@Test
	public void theTimerSwitchHidesTheTimeAndIsRemembered() {
		GenerateTestActivity setUp = Screens.start(GenerateTestActivity.class, new Intent());
		assertEquals("Set questions and time", title(setUp));
		((Switch) setUp.findViewById(R.id.switch1)).setChecked(false);
		assertEquals(View.GONE, setUp.findViewById(R.id.timePicker).getVisibility());
		assertEquals("Set questions", title(setUp));

		GenerateTestActivity next = Screens.start(GenerateTestActivity.class, new Intent());
		// A fresh activity still finds the switch off and the time picker hidden, so the choice
		// outlives the first activity.
		assertTrue(!((Switch) next.findViewById(R.id.switch1)).isChecked());
		assertEquals(View.GONE, next.findViewById(R.id.timePicker).getVisibility());
	}

	@Test
	public void playStartsTriviaWithTheChosenCountAndTime() throws Exception {
		GenerateTestActivity setUp = Screens.start(GenerateTestActivity.class, new Intent());
		// Index 0 of the question picker must give 5 questions and index 1 of the time picker 20
		// seconds, as the asserts below require.
		Intent trivia = play(setUp, 0, 1);
		assertEquals(TriviaActivity.class.getName(), trivia.getComponent().getClassName());
		assertEquals(20, trivia.getIntExtra("time", -1));
		List<String> questions = trivia.getStringArrayListExtra("arrayList");
		assertEquals(5, questions.size());
		for (String question : questions) {
			// definition!!answer!!three others!!, the definition being the answer's meaning
			String[] parts = question.split("!!");
			// split drops trailing empty strings, so an entry that ends with !! still yields five
			// parts.
			assertEquals(5, parts.length);
			// Column 2 of the answer's idiom row is its stored definition, which must begin with
			// (idiomatic), the shown meaning and a <br>.
			String definition = Screens.idiom(parts[1]).getString(2);
			assertTrue(definition.startsWith("(idiomatic)" + parts[0] + "<br>"));
			// The three other options must not repeat the answer.
			assertTrue(!Arrays.asList(parts).subList(2, 5).contains(parts[1]));
		}

		((Switch) setUp.findViewById(R.id.switch1)).setChecked(false);
		// With the timer off, index 1 of the question picker gives 10 questions, and the time
		// extra is 0 even though the time picker still holds index 1.
		trivia = play(setUp, 1, 1);
		assertEquals(10, trivia.getStringArrayListExtra("arrayList").size());
		assertEquals(0, trivia.getIntExtra("time", -1));
	}

	@Test
	public void backOnLoadingStartsNoTrivia() throws Exception {
		List<Runnable> held = new ArrayList<>();
		// AsyncTask work is collected in held instead of run, so generation stays pending while
		// the loading dialog is up.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		GenerateTestActivity setUp = Screens.start(GenerateTestActivity.class, new Intent());
		setUp.findViewById(R.id.play).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Back is pressed on the loading dialog before the held work runs; running that work
		// afterwards must start no trivia and leave no fragment tagged dialog.
		ShadowDialog.getLatestDialog().onBackPressed();
		held.forEach(Runnable::run);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(setUp).getNextStartedActivity());
		assertNull(setUp.getSupportFragmentManager().findFragmentByTag("dialog"));
	}

	/**
	 * Builds TriviaActivity from questions in the generator's format and a time limit, without
	 * going through the setup screen.
	 */
	ActivityController<TriviaActivity> trivia(int time, String... questions) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TriviaActivity.class);
		intent.putStringArrayListExtra("arrayList", new ArrayList<>(Arrays.asList(questions))).putExtra("time", time);
		return Robolectric.buildActivity(TriviaActivity.class, intent).setup();
	}

	static View shown(TriviaActivity trivia) {
		return trivia.getSupportFragmentManager().findFragmentById(R.id.fragmentcontainer).getView();
	}

	/**
	 * Clicks every row whose text equals option, passing a null view; when no row matches, nothing
	 * is clicked. The idle then runs what the click posted to the main looper.
	 */
	static void answer(TriviaActivity trivia, String option) {
		ListView options = (ListView) shown(trivia).findViewById(R.id.optionsList);
		for (int i = 0; i < options.getCount(); i++) {
			if (option.equals(options.getItemAtPosition(i))) {
				options.performItemClick(null, i, i);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Checks the answer dialog's title and message, then taps its Next. */
	static void next(String title) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(title, shadowOf(dialog).getTitle());
		// Every question in the quiz test has right as its answer, hence the fixed message.
		assertEquals("Correct answer is right", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void answersSkipsAndTimeOutsAreCountedAcrossRotation() {
		// The same question is used four times: right at index 1 is the answer, and wrong, other
		// and third are the rest.
		String question = "meaning!!right!!wrong!!other!!third!!";
		// 10 is the time limit; each 12 second idle below passes it by 2.
		ActivityController<TriviaActivity> controller = trivia(10, question, question, question, question);
		// After a right answer the shown question is already Q2, with no Next tapped.
		answer(controller.get(), "right");
		assertTrue(Screens.text(shown(controller.get()), R.id.question).startsWith("Q2:"));
		answer(controller.get(), "wrong");
		// Leaving and coming back restarts no countdown on the settled question.
		controller.pause().resume();
		// 12 seconds pass the limit, yet the dialog must still say Wrong, not Time Out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
		next("Wrong");
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();
		// Recreation keeps the trivia on Q3.
		assertTrue(Screens.text(shown(controller.get()), R.id.question).startsWith("Q3:"));
		// The next menu item leaves Q3 unanswered, and it is counted as Skipped.
		Screens.tapMenu(controller.get(), R.id.next);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
		// Q4 runs out of time with a recreate between the two idles; the latest dialog must still
		// say Time Out.
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
		next("Time Out");

		TriviaActivity done = controller.get();
		// The four questions end as one correct, one wrong, one skipped and one timed out.
		assertEquals("Questions: 4\nCorrect: 1\nWrong: 1\nSkipped: 1\nTime out: 1", Screens.text(shown(done), R.id.score));
		shown(done).findViewById(R.id.home).performClick();
		Intent home = shadowOf(done).getNextStartedActivity();
		assertEquals(SearchableDictionary.class.getName(), home.getComponent().getClassName());
		// Home must go back to SearchableDictionary with CLEAR_TOP set, and again must finish this
		// activity.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		shown(done).findViewById(R.id.again).performClick();
		assertTrue(done.isFinishing());
	}
}
