# Placeholder self-extractor: the install-time runtime is not part of this project.
echo "This installer holds the project and its files but no install-time runtime, so it cannot install." >&2
