/*
 * Gates the app behind a rules screen: it shows HTML-formatted terms and requires both the age and
 * policy checkboxes before continuing to HomeActivity. Acceptance is stored as "first" = false in
 * the "MyPref" SharedPreferences file. On later launches, onCreate reads that flag and forwards
 * straight to HomeActivity without waiting for input.
 */
package com.ixtanex.agrop.whsap;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class TermaPolicyActivity extends AppCompatActivity {

    /**
     * Only their state at the moment of the click counts; nothing about them is saved, apart from
     * the flag written on acceptance.
     */
    CheckBox checkboxpolicy, checkboxage;
    Button btnstart;
    TextView txtterms;
    /**
     * Holds HTML markup that is rendered with Html.fromHtml rather than shown as plain text.
     */
    String terms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terma_policy);
        setTitle(R.string.termsuse);
        txtterms = findViewById(R.id.txtterms);
        checkboxpolicy = findViewById(R.id.checkboxpolicy);
        checkboxage = findViewById(R.id.checkboxage);
        btnstart = findViewById(R.id.btnstart);
        // Using the application context means the same "MyPref" file is opened regardless of which
        // activity reads it; any other reader must use the same file name and key.
        final SharedPreferences preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        // The editor is created once here and captured by the click listener, which uses it later
        // when the button is pressed.
        SharedPreferences.Editor editor = preferences.edit();
        // The default of true treats a missing key, as on a fresh install or after cleared data,
        // as not yet accepted; once false has been stored, !false is true and the user is
        // forwarded.
        if (!preferences.getBoolean("first", true)) {
            startActivity(new Intent(TermaPolicyActivity.this, HomeActivity.class));
            // finish() only schedules the close, so the rest of onCreate still runs after it,
            // including the listener setup and the text rendering.
            finish();
        }
        btnstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both boxes must be checked; if either is unchecked, only the toast appears and
                // nothing is stored.
                if (checkboxage.isChecked() && checkboxpolicy.isChecked()) {
                    editor.putBoolean("first", false);
                    // commit writes synchronously, so the flag is on disk before HomeActivity is
                    // started.
                    editor.commit();
                    startActivity(new Intent(TermaPolicyActivity.this, HomeActivity.class));
                    // Finishing removes this screen from the back stack, so Back from HomeActivity
                    // does not return to it.
                    finish();
                } else {
                    Toast.makeText(TermaPolicyActivity.this,
                            "Please Accept Policies", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // fromHtml collapses the literal "\n" and tab characters into plain spaces, so visible
        // line breaks come only from the <br> tags and the block-level <h5>/<h6> headings.
        terms = "<h6>Here there’s no place for:</h6> \n\n" +
                "<h5>Harassment</h5> \n\n" +
                "Don't publish or send messages, videos or photos with damaging, threatening, misleading, defamatory, rancorous, aggressive, racist, vulgar, denigrating, indecent, insulting, violent, obscene or pornographic content.\n\n" +
                "<h5>Spam</h5> \n\n" +
                "Don't spam, don't try to recruit votes, don't send unsolicited commercials or chain letters and don't flood or write excessively long texts.\n\n" +
                "<h5>Illegal activities</h5> \n\n" +
                "1- Don't share content for which you don't hold the necessary ownership rights. You are solely responsible for the content you publish and share. This app cannot be held liable if you share " +
                "content for which you don't hold the rights\n.\n" +
                "2- Don't post racist, sexist or hateful remarks, videos or photos. We feel bad for you if you feel the need to do this in your life and this app is definitely not the place to do it.\n\n" +
                "3- Don't try to hack someone else's account. By committing such offenses, you risk a prison sentence and/or monetary fine.\n\n" +
                "4- Don't offer prostitution or escort services.\n\n " +
                "5- Do not engage in child pornography. Don’t do this anywhere else either.\n\n" +
                "Failure to follow these guidelines will result either in a warning or blocking from the platform. Please be aware that we are not obliged to warn you before we do this. In case of serious breaches or if we notice you're under the age of 18, we will immediately block you from the site without leaving you an option to get your account back.\n\n\n\n" +
                "These guidelines are meant to keep this platform a safe place for everyone. If you don't agree with them, please join another platform. And maybe do some soul-searching.\n\n" +
                "<h5>1. Please respect other users. While using our app, It is forbidden to:</h5> \n\n" +
                "●\tUse profanity of any kind, behave in an inappropriate manner, and offend other users through either actions or words;\n" +
                "<br>●\tThreaten other users in any way\n" +
                "<br>●\tNo flirting\n" +
                "<br>●\tNo pushing to send pics or contact details\n" +
                "<br>●\tNo racism, bullying or violence\n" +
                "<br>●\tNo sexual/abusive behavior\n" +
                "<br>●\tNo spam\n\n" +
                "<h5>2. Vulgar or adult behavior in chat is unacceptable.</h5>\n\n" +
                "●\tUsers may not Display themselves in chat while naked or wearing underwear only;\n" +
                "<br>●\tUsers may not Show their naked torso without also displaying their face;\n" +
                "<br>●\tUsers may not Move their webcam below their chest area;\n" +
                "<br>●\tUsers may not Display or flash their genitals or other intimate parts of their body;\n" +
                "<br>●\tUsers may not Touch their genitals in sexual manner, even through their clothes\n" +
                "<br>●\tUsers may not Suggest or ask other users for virtual- or cyber-sex;\n" +
                "<br>●\tUsers may not Use words or phrases that may have obscene, vulgar, or sexual context;\n" +
                "<br>●\tUsers may not Make gestures or take any actions that might be considered obscene.\n\n" +
                "<h5>3. Users of this app would like to see who they are talking to. Using irrelevant images or pre-recorded videos instead of showing yourself is forbidden:</h5>\n\n"+
                "●\tDo not turn your webcam to face the screen of your computer, mobile phone, tablet, or television;\n" +
                "<br>●\tDo not face your webcam towards still pictures or any irrelevant images;\n" +
                "<br>●\tDo not face your webcam towards any text messages, books, or other forms of written text;\n" +
                "<br>●\tDo not use any webcam emulator or other software which helps you to broadcast irrelevant images and/or video instead of yourself.\n" +
                "\n" +
                "<h5>4. All forms of spam are forbidden from the chat. You may not, at any time:</h5>\n" +
                "\n" +
                "Broadcast or display advertising images or messages;\n" +
                "Request other users to take part in performing any actions on the app outside the Video Chat app.\n" +
                "\n" +
                "<h5>5. Should another user violate the Chat Rules in your presence, you may:</h5>\n\n"+
                "●\tComplaint about the actions of another user along with an image and message. Based on the evidence, our moderators will make a decision on whether or not to ban the offender. Moderators are available to consider and react to complaints 24 hours a day, 7 days a week, including weekends and holidays;\n" +
                "<br>●\tShould a user receive numerous complaints about the violations of Chat Rules, system bans are in place to automatically ban offenders. System bans take into account numerous factors to avoids unfair bans or banning users by mistake;\n" +
                "<br>●\tIt's Essential that if another user violates the Chat Rules or offends you in any way the issue is resolved by official complaint only. Do not attempt to resolve the issue by offending the other user in response or violating the Chat Rules your self. If you do, you become violator also and are eligible to get banned.\n" +
                "\n" +
                "Please Note: We are continually working hard and putting a high focus on preventing any violation of our Chat Rules and punishing users who continue to breach them. However, we cannot be held responsible for the actions of all users and cannot guarantee that all violators will be banned. When you complain and report against violators, you are helping us make this app a safer chat environment and helping us to find and remove all violators.\n" +
                "\n" +
                "By using our chat service, you accept and agree to the Chat Rules mentioned above. We reserve the right to change or amend these rules from time to time. We will attempt to notify users of such changes, however, it is the responsibility of all users on This App to track these changes themselves. <br>\n";
        // The two-argument fromHtml and FROM_HTML_MODE_COMPACT exist only from API 24; compact
        // mode puts a single newline between block elements, while the legacy form used below adds
        // blank lines, so heading spacing differs between the two branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtterms.setText(Html.fromHtml(terms, Html.FROM_HTML_MODE_COMPACT));
        } else {
            // The single-argument overload is deprecated from API 24 but is the only form
            // available on older devices.
            txtterms.setText(Html.fromHtml(terms));
        }
    }
}
