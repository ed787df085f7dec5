package unnamed;

/** What a documents request asks the user for: documents to pick, or a folder to grant. */
public enum DocumentRequest {
    Pick,
    Grant
}
