/*
 * Lazily creates the engine's shared models and hands out views of them. Questions and
 * question-to-facet mappings come from one QuestionsModel read from the questions source; answers
 * come from a resource-backed provider, and domains are delegated to the DomainsModel singleton.
 * Each model is built on first request with the context passed then; later contexts are ignored.
 */
package org.callaza.ipip.engine;

import android.content.Context;

/**
 * Singleton! with utility methods
 */
public class Model {

  private static final String QUESTIONS_FNAME = "questions";

  private static  Model instance;

  private QuestionsModel questionsModel;
  private AnswersProviderImpl answersProvider;

  private Model() {}

  public static Model getInstance() {
    if (instance == null) {
      instance = new Model();
    }
    return instance;
  }

  public QuestionsProvider getQuestionsProvider(Context context) {
    // Both views share one QuestionsModel instance, which implements both interfaces.
    return getQuestionsModel(context);
  }

  public QuestionsToFacetsMapper getQuestionsToFacetsMapper(Context context) {
    return getQuestionsModel(context);
  }

  private QuestionsModel getQuestionsModel(Context context) {
    if (questionsModel == null) {
      // Created once, so every later provider or mapper call returns this same object.
      questionsModel = QuestionsModel.create(context, QUESTIONS_FNAME);
    }
    return questionsModel;
  }

  public AnswersProvider getAnswersProvider(Context ctx) {
    if (answersProvider == null) {
      answersProvider = new AnswersProviderImpl(ctx);
    }
    return answersProvider;
  }

  public DomainsProvider getDomainsProvider(Context ctx) {
    return DomainsModel.getInstance(ctx);
  }
}
