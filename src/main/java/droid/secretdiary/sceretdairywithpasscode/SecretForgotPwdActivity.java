/*
 * Checks the user's security question, then the answer, against the values saved under
 * seq_question and seq_answer. On success it opens SecretPassCodeActivity with action_pass_code
 * set to 3. One button drives two phases, switched by flag: a press with the right question
 * reveals the answer field, and later presses test the answer. Back goes to the home screen and
 * finishes.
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

import droid.secretdiary.sceretdairywithpasscode.passcode.SecretPassCodeActivity;

public class SecretForgotPwdActivity extends Activity {
	
	EditText et_que,et_ans;
	Button save_btn;
	SharedPreferences mSharedPrefs;
	/**
	 * False while the question is being checked and true once it has matched; nothing in this
	 * activity sets it back to false.
	 */
	boolean flag;
	
	@Override
	public void onBackPressed() {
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
		setContentView(R.layout.activity_forgot_pwd);
		
		mSharedPrefs=PreferenceManager.getDefaultSharedPreferences(this);
		
		et_que=findViewById(R.id.et_que);
		et_ans=findViewById(R.id.et_ans);
		save_btn=findViewById(R.id.save_btn);
		
		flag=false;
		
		
		
		save_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String que_src=et_que.getText().toString();
				String ans_src=et_ans.getText().toString();
				if(flag==false && que_src.trim().length()<1){
					
					Toast.makeText(getApplicationContext(), "Please Enter Question", Toast.LENGTH_LONG).show();
				
				}else if(flag==false && mSharedPrefs.getString("seq_question","a").equals(que_src)){
					
					et_ans.setVisibility(View.VISIBLE);
					flag=true;
					
					
				}else if(flag==false && !mSharedPrefs.getString("seq_question","a").equals(que_src)){
					
					et_ans.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "Please Enter Correct Question", Toast.LENGTH_LONG).show();
					
				}else if(flag==true && ans_src.trim().length()<1){
					
					Toast.makeText(getApplicationContext(), "Please Enter Answer", Toast.LENGTH_LONG).show();
				
				}else if(flag==true && mSharedPrefs.getString("seq_answer", "a").equals(ans_src)){
					
					// The extra action_pass_code carries 3 to SecretPassCodeActivity, and finish
					// removes this screen so that back from there does not return here.
					startActivity(new Intent(SecretForgotPwdActivity.this,SecretPassCodeActivity.class).putExtra("action_pass_code", 3));
					finish();
					
				}else if(flag==true && !mSharedPrefs.getString("seq_answer", "a").equals(ans_src)){
					
					Toast.makeText(getApplicationContext(), "Please Enter Correct Answer", Toast.LENGTH_LONG).show();
				}
				
			}
		});
		
	}

	
}
