/*
 * Exposes the activity's inputTextMsgDialog property as a Kotlin mutable property reference bound
 * to one activity.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail.audio;

import com.edu.lzdx.liangjianpro.view.AudioReplayMsgDialog;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Property reference to AudioDesignActivity.inputTextMsgDialog.
final class InputTextMsgDialogRef extends MutablePropertyReference0 {
    InputTextMsgDialogRef(AudioDesignActivity audioDesignActivity) {
        super(audioDesignActivity);
    }

    @Override
    public String getName() {
        return "inputTextMsgDialog";
    }

    @Override
    public String getSignature() {
        // JVM name and descriptor of the getter, which Kotlin reflection uses to match this
        // reference to the property.
        return "getInputTextMsgDialog()Lcom/edu/lzdx/liangjianpro/view/AudioReplayMsgDialog;";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(AudioDesignActivity.class);
    }

    @Override
    public Object get() {
        // receiver is the activity given to the constructor; it is cast back to call the real
        // accessor.
        return ((AudioDesignActivity) this.receiver).getInputTextMsgDialog();
    }

    @Override
    public void set(Object obj) {
        ((AudioDesignActivity) this.receiver).setInputTextMsgDialog((AudioReplayMsgDialog) obj);
    }
}
