/*
 * Wraps one shared Android TextToSpeech engine. init creates the engine once, with a callback that
 * tries Chinese and falls back to English, and speak replaces any queued speech with new text.
 * speak needs init to have run first.
 */
package com.alronor.android.driverless_car.ext.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.alronor.android.driverless_car.util.Logger;

import java.util.Locale;

public class SpeechHelper {
    public TextToSpeech tts;

    public static SpeechHelper getInstance() {
        return SpeechHelper.SingletonHolder.getInstance();
    }

    private SpeechHelper() {

    }

    public synchronized void init(Context context) {
        if (tts == null) {
            //进行TTS引擎初始化，注意需要在OnInitListener的监听回调函数中进行操作
            tts = new TextToSpeech(context, status -> {
                if (status == TextToSpeech.SUCCESS) {
                    Logger.logDebug("初始化TTS引擎成功");

                    int result = tts.setLanguage(Locale.CHINESE);
                    if (result == TextToSpeech.LANG_MISSING_DATA
                            || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        // Falls back only when data is missing or Chinese is unsupported; other
                        // results, such as LANG_COUNTRY_AVAILABLE, log nothing and keep Chinese.
                        tts.setLanguage(Locale.ENGLISH);
                        Logger.logDebug("TTS不支持中文");
                    } else if (result == TextToSpeech.LANG_AVAILABLE) {
                        Logger.logDebug("TTS支持中文");
                    }
                } else {
                    Logger.logDebug("初始化TTS引擎失败");
                }
            });

            // Set right after construction, possibly before the init callback has fired; 1.0 is
            // the normal rate and pitch.
            tts.setSpeechRate(1.0F);
            tts.setPitch(1.0F);
        }
    }

    public synchronized void speak(String text) {
        // QUEUE_FLUSH drops any utterance still playing or queued before speaking this text.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    public static class SingletonHolder {
        public static final SpeechHelper instance = new SpeechHelper();

        public static SpeechHelper getInstance() {
            return instance;
        }
    }
}
