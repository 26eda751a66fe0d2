	/**
	 * <$$$ METHOD $$$>
	 */
	public void <$$$ METHOD $$$>(<$$$ DTO $$$> dto) throws Exception {
		// Passes the whole DTO rather than a DbParam.
		insert("<$$$ SQL $$$>", dto);
	}
