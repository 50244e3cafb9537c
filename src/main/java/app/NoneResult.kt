package app

class NoneResult
