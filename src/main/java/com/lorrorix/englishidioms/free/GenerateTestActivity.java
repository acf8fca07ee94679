/*
 * Lets the user pick a question count and an optional time limit, then builds multiple-choice
 * idiom questions off the UI thread and hands them to TriviaActivity. onCreate wires two
 * NumberPickers and a timer switch whose state is persisted in preferences. The play button starts
 * a MakeWordGenerator task. That task shows a loading dialog, draws questions from
 * DictionaryProvider one random letter at a time, then removes the dialog and calls
 * startTriviaActivity with the records and the chosen seconds.
 */
package com.lorrorix.englishidioms.free;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import com.lorrorix.englishidioms.free.dialogfragments.ListRefreshDialogFragment;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.Fragment;
import org.holoeverywhere.preference.PreferenceManagerHelper;
import org.holoeverywhere.preference.SharedPreferences;
import org.holoeverywhere.widget.Button;
import org.holoeverywhere.widget.NumberPicker;
import org.holoeverywhere.widget.Switch;

public class GenerateTestActivity extends Activity  {

	Vector quesAnsVector = new Vector();
	MakeWordGenerator wordGenerator;
	SharedPreferences settings;

	/**
	 * Cancels the task last started by the play button; wordGenerator stays null until play has
	 * been tapped at least once.
	 */
	public void onCancelTest() {
		wordGenerator.cancel(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Holo_Demo_Theme_Light_DarkActionBar);
		super.onCreate(savedInstanceState);
        setContentView(R.layout.generate_test_layout);

        // The switch state lives in the private preference file kreatorzprefs under timerpref and
        // defaults to on, so a first launch shows the time picker.
        settings = PreferenceManagerHelper.wrap(GenerateTestActivity.this,"kreatorzprefs",MODE_PRIVATE);
        boolean timerPref=settings.getBoolean("timerpref", true);

        final String[] questionValues = { "5","10","15","20","25","30","35","40","45","50" }; 
        final String[] timeValues = { "10","20","30","40","50","60" }; 

        final NumberPicker questionPicker = (NumberPicker) findViewById(R.id.questionPicker);
        Switch timerSwitch=(Switch) findViewById(R.id.switch1);

		if (timerPref) 
			timerSwitch.setChecked(true);
		else
			timerSwitch.setChecked(false);		
		
		
        final WidgetContainer container = (WidgetContainer) findViewById(R.id.container);

        final NumberPicker timePicker = (NumberPicker) findViewById(R.id.timePicker);

		
        // The pickers hold indices 0 to length-1 and only display the strings; the value is read
        // back by indexing the same arrays, e.g. index 2 on questionPicker means 15 questions.
        questionPicker.setDisplayedValues(questionValues);
        questionPicker.setMinValue(0);
        questionPicker.setMaxValue(questionValues.length - 1);
     
        timePicker.setDisplayedValues(timeValues);
        timePicker.setMinValue(0);
        timePicker.setMaxValue(timeValues.length - 1);

        
        // Initial visibility has to match the restored switch, because the listener below only
        // reacts to later changes.
        if (timerSwitch.isChecked()) {
        timePicker.setVisibility(View.VISIBLE);
        container.setTitle("Set questions and time");
    } else {
        timePicker.setVisibility(View.GONE);
        container.setTitle("Set questions");
    }
        
        
        // OnChecked Changed
        timerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            	
            	SharedPreferences.Editor editor = settings.edit();
            	
                if (checked) {
                    timePicker.setVisibility(View.VISIBLE);
                    container.setTitle("Set questions and time");
                	editor.putBoolean("timerpref", true);
                	
                } else {
                    timePicker.setVisibility(View.GONE);
                    container.setTitle("Set questions");
                	editor.putBoolean("timerpref", false);
                    }

                // Persisting here is what lets onCreate restore the switch on the next visit.
                editor.commit();

            }
        });
         
      Button play = (Button) this.findViewById(R.id.play);
      play.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
             
        	 int questions=Integer.parseInt(questionValues[questionPicker.getValue()]);
             int time=0;

             // Time stays 0 when the picker is hidden, which is how an untimed test is passed on;
             // e.g. timePicker index 3 gives 40 seconds.
             if (timePicker.getVisibility()==View.VISIBLE)
            	 time=Integer.parseInt(timeValues[timePicker.getValue()]);
        	 
        	 wordGenerator = new MakeWordGenerator();
        	 wordGenerator.execute(questions,time);
         }
      });

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                
	}

	
	/**
	 * Returning true without starting a search consumes the search request on this screen.
	 */
	@Override
	public boolean onSearchRequested() {
		return true;
	}
	
	/**
	 * Takes {question count, seconds} and returns a Vector of strings shaped
	 * "definition!!idiom!!wrong1!!wrong2!!wrong3!!", with the right answer always second.
	 */
	class MakeWordGenerator extends AsyncTask<Integer,Void,Vector>{

		Random random = new Random();
		String selectedTable;
		int noOfRows,id;
		int time=0;
		boolean loopflag=true;

		/**
		 * The letter drawn from here goes into the sortOrder argument of every query in one draw,
		 * so the row count, the question and its wrong answers all come from the same letter.
		 */
		private CharSequence[] items = { "a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z" };
				
		@Override
		protected Vector doInBackground(Integer... info) {
			// Kept on the task so onPostExecute can forward it; info[0] is the number of questions
			// wanted.
			time=info[1];
			Vector questionAnswers=new Vector();
			// The right answers drawn so far; questionAnswers holds whole records.
			Vector drawnIdioms=new Vector();
			
			// Each outer pass picks a fresh letter; the loop ends once the wanted count is reached
			// or onCancelled clears loopflag.
			while(loopflag && questionAnswers.size()!=info[0]){
			
				int selection=random.nextInt(items.length);
				selectedTable=""+items[selection];
				Uri uri = Uri.withAppendedPath(DictionaryProvider.CONTENT_URI,"23");
				Cursor rowCount=getContentResolver().query(uri, null, null, null,selectedTable);
				// noOfRows bounds the random _id draws below, so the ids tried run from 0 to
				// noOfRows-1.
				noOfRows=rowCount.getInt(0);
				rowCount.close();
	
				boolean exitflag = false;
				
				// Retries random ids within the same letter until a question is built or a
				// repeated idiom forces a new letter; ids with no row and unusable definitions
				// just retry.
				while(!exitflag){
					selection=random.nextInt(noOfRows);
					Cursor c = getContentResolver().query(uri, null, "_id='"+selection+"'", null,selectedTable);

						if(c.getCount()>0){
							c.moveToFirst();
					
							String idiom=c.getString(1);

							// An idiom already asked sends the draw to another letter, as this one
							// may have no other left.
							if (drawnIdioms.contains(idiom)){
								c.close();
								exitflag=true;
								continue;
							}
							
							String desc=c.getString(2);
							StringBuffer questionVector=new StringBuffer();
							
							// Keeps only the text after the ")" that follows "idiomatic" (or,
							// failing that, "simile"), up to the first "<br>"; e.g. "(idiomatic)
							// be very happy<br>..." yields " be very happy". Entries with neither
							// word produce no question.
							int startIndex=desc.indexOf("idiomatic");
					        if(startIndex!=-1 || (startIndex=desc.indexOf("simile"))!=-1){
					        	startIndex=desc.indexOf(")",startIndex)+1;
					        	int endIndex;
					        	desc = desc.substring(startIndex , (endIndex=desc.indexOf("<br>",startIndex))!=-1?endIndex:desc.length());
					        	
					        	// Empty or over-130-character definitions are rejected, and
					        	// another id from the same letter is tried.
					        	if (desc.trim().length()<1 || desc.trim().length()>130) {
					        		c.close();
					        		continue;
					        	}
					        	
					        	questionVector.append(desc+"!!");
					        	questionVector.append(idiom+"!!");

								// Draws three wrong answers from the same letter, skipping absent
								// ids and any idiom equal to the right one ignoring case; the
								// three may repeat each other.
								int i=0;
				        		while(i<3){
				        			selection=random.nextInt(noOfRows);
				        			Cursor d = getContentResolver().query(uri, null, "_id='"+selection+"'", null, selectedTable);
				        			if(d.getCount()>0){
				        				d.moveToFirst();
				        				String otherIdiom = d.getString(1);
				        				d.close();
				        				if (!idiom.equalsIgnoreCase(otherIdiom)){
				        					questionVector.append(otherIdiom+"!!");
					        				i++;	        					
				        				}
				        				continue;
				        			}				
			        				d.close();
									continue;
				        		}
				        		questionAnswers.add(questionVector.toString());
				        		drawnIdioms.add(idiom);
				        		exitflag=true;
					        }
						}
					c.close();
				}				
			}
			return questionAnswers;			
		}

		@Override
		protected void onCancelled() {
			loopflag=false;
		}

		@Override
		protected void onPostExecute(Vector questionAnswers) {
			// Removes the loading dialog shown in onPreExecute; commitAllowingStateLoss lets this
			// run even after the activity's state has been saved.
			Fragment prev = (Fragment) getSupportFragmentManager().findFragmentByTag("dialog");
	        if (prev != null) {
	            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
	            ft.remove(prev);
	            ft.commitAllowingStateLoss();
	        }
			// An empty result starts nothing, leaving the user on this screen.
			if (questionAnswers.size()>0) 
				startTriviaActivity(questionAnswers,time);
		}

		@Override
		protected void onPreExecute() {
	        // Any dialog already tagged "dialog" is removed in the same transaction, so only one
	        // loading dialog is shown.
	        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
	        Fragment prev = (Fragment) getSupportFragmentManager().findFragmentByTag("dialog");
	        if (prev != null) {
	            ft.remove(prev);
	        }
	        ListRefreshDialogFragment dialog = new ListRefreshDialogFragment();
	        Bundle args = new Bundle();
	        args.putString("text", "Loading...");
	        args.putBoolean("generateTest", true);
	        dialog.setArguments(args);
	        
	        dialog.show(ft, "dialog");
		}
		
	}
		
	
	
	@Override
	public boolean onOptionsItemSelected (MenuItem item) 
	{
	
		switch (item.getItemId()) 
		{
			case android.R.id.home:
			{
				this.finish();

				break;
			}
		}
		
		// Returns true for every item, not only home.
		return true;
	}

	public void startTriviaActivity( Vector questionAnswers, int time) {
		
			Intent intent = new Intent(this,TriviaActivity.class);
			// The Vector is copied into an ArrayList because putStringArrayListExtra takes an
			// ArrayList; a time of 0 marks an untimed test.
			ArrayList list=new ArrayList();
			list.addAll(questionAnswers);
			intent.putStringArrayListExtra("arrayList", list);
			intent.putExtra("time", time);
			startActivity(intent);

	}

}
