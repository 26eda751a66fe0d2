	/**
	 * <$$$ Desc $$$>
	 */
	public <$$$ JavaType $$$> get<$$$ Method $$$>() {
		// The test expects Method to be the capitalised name, as in getEmpno.
		return <$$$ Name $$$>;
	}
	/**
	 * Each column gets this getter and setter pair.
	 */
	public void set<$$$ Method $$$>(<$$$ JavaType $$$> var) {
		<$$$ Name $$$> = var;
	}
