/*
 * Mutable holder of quiz identity, status, timing values, an error code and question and answer
 * counts; it has no behaviour, and every field is public.
 */
package com.quaronia.live.live.logevent;

public class PullHQQuizEvent {
    public String quizId;
    public String quizTitle;
    public String quizStatus;
    public long startTime;
    public int errorCode;
    public long responseTime;
    public long pullTime;
    public int answeredCount;
    public int correctCount;
    public long duration;
    public long endTime;
    public int questionCount;
}
