/*
 * Collects optional lifecycle handlers through a mutable builder that the caller fills inside
 * initCallback, then freezes them into an immutable SdkConfig. The handler interfaces take no
 * arguments except SwitchHandler, which receives a boolean.
 */
package app.aldavio;

public interface SdkInitializer {
	void initCallback(SdkConfigBuilder sdkConfigBuilder);

	/**
	 * Every field starts null; the caller assigns only the handlers it needs.
	 */
	static final class SdkConfigBuilder {
		public ShowHandler showHandler;
		public LoadHandler loadHandler;
		public ClickHandler clickHandler;
		public PageHandler pageHandler;
		public StartHandler startHandler;
		public ErrorHandler errorHandler;
		public FinishHandler finishHandler;
		public ResultHandler resultHandler;
		public SwitchHandler switchHandler;
		public ExitHandler exitHandler;
		public CancelHandler cancelHandler;
	}

	static final class SdkConfig {
		public final ShowHandler showHandler;
		public final LoadHandler loadHandler;
		public final ClickHandler clickHandler;
		public final PageHandler pageHandler;
		public final StartHandler startHandler;
		public final ErrorHandler errorHandler;
		public final FinishHandler finishHandler;
		public final ResultHandler resultHandler;
		public final SwitchHandler switchHandler;
		public final ExitHandler exitHandler;
		public final CancelHandler cancelHandler;

		/**
		 * Copies each builder field one to one, so later changes to the builder do not reach this
		 * config; unset handlers stay null, so readers must null-check them before calling.
		 */
		public SdkConfig(SdkConfigBuilder builder) {
			showHandler = builder.showHandler;
			loadHandler = builder.loadHandler;
			clickHandler = builder.clickHandler;
			pageHandler = builder.pageHandler;
			startHandler = builder.startHandler;
			errorHandler = builder.errorHandler;
			finishHandler = builder.finishHandler;
			resultHandler = builder.resultHandler;
			switchHandler = builder.switchHandler;
			exitHandler = builder.exitHandler;
			cancelHandler = builder.cancelHandler;
		}
	}

	/**
	 * Each handler below is a single-method hook, so it can be given as a lambda.
	 */
	interface ShowHandler {
		void handle();
	}

	interface LoadHandler {
		void handle();
	}

	interface ClickHandler {
		void handle();
	}

	interface PageHandler {
		void handle();
	}

	interface StartHandler {
		void handle();
	}

	interface ErrorHandler {
		void handle();
	}

	interface FinishHandler {
		void handle();
	}

	interface ResultHandler {
		void handle();
	}

	interface SwitchHandler {
		void handle(boolean open);
	}

	interface ExitHandler {
		void handle();
	}

	interface CancelHandler {
		void handle();
	}
}
