/*
 * Serves answer texts from the answers string-array resource, loaded once at construction; answer
 * numbers are 1-based, so number n is list index n-1.
 */
package org.callaza.ipip.engine;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import org.callaza.ipip.R;

class AnswersProviderImpl implements AnswersProvider {

  private final List<String> answers;

  AnswersProviderImpl(Context ctx) {
    answers = Arrays.asList(ctx.getResources().getStringArray(R.array.answers));
  }

  @Override
  public int size() {
    return answers.size();
  }

  @Override
  public String getAnswer(int ano) {
    return answers.get(ano - 1);
  }

  @Override
  public void checkAid(int aid) {
    // Valid aids run from 1 to the resource's item count inclusive.
    if (aid < 1 || aid > size())
      throw new IllegalArgumentException("Illegal aid: " + aid);
  }
}
