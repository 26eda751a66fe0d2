	/**
	 * <$$$ METHOD $$$>
	 */
	public void <$$$ METHOD $$$>(DbParam param) throws Exception {
		// Identical to DELETE apart from the template chosen.
		update("<$$$ SQL $$$>", param);
	}
