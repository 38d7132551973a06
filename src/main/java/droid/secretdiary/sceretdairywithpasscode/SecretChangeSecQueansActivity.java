/*
 * Lets the user edit the saved security question and answer. onCreate loads both from the default
 * SharedPreferences into two text fields. The save button checks that each is non-blank, writes
 * them back under seq_question and seq_answer, and closes the screen.
 */
package droid.secretdiary.sceretdairywithpasscode;

import ait.baw.note2019.R;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class SecretChangeSecQueansActivity extends Activity {

	EditText et_que,et_ans;
	Button save_btn;
	SharedPreferences mSharedPrefs;

	private SharedPreferences.Editor edit;

	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_security_pwd);

		mSharedPrefs=PreferenceManager.getDefaultSharedPreferences(this);
		edit=mSharedPrefs.edit();

		et_que=findViewById(R.id.et_que);
		et_ans=findViewById(R.id.et_ans);
		save_btn=findViewById(R.id.save_btn);

		// With nothing stored yet, the fields show the fallback "a" instead of staying empty.
		et_que.setText(mSharedPrefs.getString("seq_question", "a"));
		et_ans.setText(mSharedPrefs.getString("seq_answer", "a"));

		save_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String que_src=et_que.getText().toString();
				String ans_src=et_ans.getText().toString();
				// The trim applies only to the check, so whitespace-only input is refused but the
				// stored text keeps any leading or trailing spaces.
				if(que_src.trim().length()<1){

					Toast.makeText(getApplicationContext(), "Please Enter Question", Toast.LENGTH_LONG).show();

				}else if(ans_src.trim().length()<1){

					Toast.makeText(getApplicationContext(), "Please Enter Answer", Toast.LENGTH_LONG).show();

				}else{
					edit.putString("seq_question", que_src);
					edit.putString("seq_answer", ans_src);
					// commit writes synchronously, so the new pair is persisted before finish
					// hands control back to the previous screen.
					edit.commit();
					finish();
				}

			}
		});

	}

	}
