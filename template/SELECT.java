	/**
	 * <$$$ METHOD $$$>
	 */
	public <$$$ DTO $$$> <$$$ METHOD $$$>(DbParam param) throws Exception {
		// The cast uses the same DTO type as the signature, for example (Emp).
		return (<$$$ DTO $$$>)select("<$$$ SQL $$$>", param);
	}
