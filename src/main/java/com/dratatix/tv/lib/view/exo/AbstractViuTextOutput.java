/*
 * Turns each new cue group from the player into one text callback: onText gets the text of the
 * last non-null cue, or an empty string when the list is empty.
 */
package com.dratatix.tv.lib.view.exo;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.text.TextOutput;

import java.util.List;

import unnamed.ListUtils2;

public abstract class AbstractViuTextOutput implements TextOutput {
    private List<Cue> cues;
    @Override
    public void onCues(CueGroup cueGroup) {
        // Compared by reference, so a repeat delivery of the same list instance is dropped, as is
        // a null group.
        if(cueGroup==null ||  (cues==cueGroup.cues) ){
            return;
        }
        cues=cueGroup.cues;
        CharSequence text="";
        if(!ListUtils2.isEmpty(cues)){
            // the last non-null cue wins
            for(Cue cue:cues){
                if(cue!=null){
                    text=cue.text;
                }
            }

        }
        onText(text);
    }

    public abstract void onText(CharSequence text);
}
