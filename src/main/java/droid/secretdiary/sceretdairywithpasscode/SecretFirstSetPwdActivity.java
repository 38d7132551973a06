/*
 * Runs first-time setup of the security question and answer. The save button refuses a blank
 * question, then a blank answer, showing a toast for each. Otherwise it stores both under
 * seq_question and seq_answer in the default SharedPreferences, sets RESULT_OK and finishes. Back
 * instead opens the home screen and finishes without setting a result.
 */
package droid.secretdiary.sceretdairywithpasscode;

import ait.baw.note2019.R;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class SecretFirstSetPwdActivity extends Activity {
	
	EditText et_que,et_ans;
	Button save_btn;
	private SharedPreferences.Editor edit;
	@Override
	public void onBackPressed() {
		// A new-task ACTION_MAIN intent with CATEGORY_HOME brings up the home screen; the super
		// call then finishes this activity, so the caller gets the default RESULT_CANCELED.
		Intent it_Home = new Intent(Intent.ACTION_MAIN);
		it_Home.addCategory(Intent.CATEGORY_HOME);
		it_Home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(it_Home);
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_first_set_pwd);
		
		et_que=findViewById(R.id.et_que);
		et_ans=findViewById(R.id.et_ans);
		save_btn=findViewById(R.id.save_btn);
		
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(
				this);
		edit = pref.edit();
		
		save_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String que_src=et_que.getText().toString();
				String ans_src=et_ans.getText().toString();
				if(que_src.trim().length()<1){
					
					Toast.makeText(getApplicationContext(), "Please Enter Question", Toast.LENGTH_LONG).show();
				
				}else if(ans_src.trim().length()<1){
					
					Toast.makeText(getApplicationContext(), "Please Enter Answer", Toast.LENGTH_LONG).show();
					
				}else{
					edit.putString("seq_question", que_src);
					edit.putString("seq_answer", ans_src);
					edit.commit();
					// RESULT_OK is set before finish so that a caller that started this screen for
					// a result can tell a saved pair from a back press.
					setResult(RESULT_OK);
					finish();
				}
				
			}
		});
		
	}

	
}
