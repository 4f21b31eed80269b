/*
 * Generates two-number addition problems and checks answers against the last one generated.
 */
package com.obvira.smartsketcher.viewmodel;

import android.util.Pair;

import androidx.lifecycle.ViewModel;

import java.util.Random;

public class MathQuizViewModel extends ViewModel{

    private int firstNumber;
    private int secondNumber;

    MathQuizViewModel() {}

    public Pair<Integer, Integer> newProblem() {
        // nextInt(40) yields 0 to 39, so each operand is 10 to 49 and the sum is 20 to 98.
        this.firstNumber = new Random().nextInt(40) + 10;
        this.secondNumber = new Random().nextInt(40) + 10;
        return new Pair<>(firstNumber, secondNumber);
    }

    public boolean checkAnswer(int answer) {
        // Before any newProblem call both operands are 0, so only 0 passes.
        return (firstNumber + secondNumber) == answer;
    }
}
