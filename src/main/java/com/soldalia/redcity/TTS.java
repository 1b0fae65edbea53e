/*
 * Interface for a text-to-speech player that initializes, speaks text, stops, releases resources,
 * reports playing state and takes an ICallBack.
 */
package com.soldalia.redcity;

public interface TTS {
	
	public boolean isPlaying();
	
	/**
     * 初始化
     */
    public void init();
    
    
    /**
     * 播放语音
     * @param text 语音内容
     */
    public void playText(String text);
    
    
    /**
     * 停止播放
     */
    public void stopSpeak();

    
    /**
     * 释放资源
     */
    public void destroy();

    
	public void setCallback(ICallBack callback);
}
